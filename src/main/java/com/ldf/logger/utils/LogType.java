/*
 * Enumerates the kinds of log entries and maps each one to a display title and a short column
 * label. Other screens pair list positions with values() indexes and store preferences under
 * name(), so reordering constants shifts that pairing and renaming one loses its saved setting.
 */
package com.ldf.logger.utils;

public enum LogType {
    WYSISTAT,
    AT_PAGE,
    AT_EVENT,
    DFP_INTER,
    DFP_BANNER,
    DFP_VIDEO,
    LOCALYTICS_EVENT;

    /**
     * Full title, used by the filter dialog and as the first CSV column; every constant returns
     * inside the switch, so the final null is not reached for the current set.
     */
    public String getTitle() {
        switch (this) {
            case WYSISTAT:
                return "Wysistat";
            case AT_PAGE:
                return "AT Page";
            case AT_EVENT:
                return "AT Event";
            case DFP_INTER:
                return "Dfp Inter";
            case DFP_BANNER:
                return "Dfp Banner";
            case DFP_VIDEO:
                return "Dfp Video";
            case LOCALYTICS_EVENT:
                return "Localytics";
        }
        return null;
    }

    public String getShortTitle() {
        switch (this) {
            case WYSISTAT:
                return "WYS";
            case AT_PAGE:
                return "AT";
            case AT_EVENT:
                return "AT_EVT";
            case DFP_INTER:
                return "INTER";
            case DFP_BANNER:
                return "BAN";
            case DFP_VIDEO:
                return "VID";
            case LOCALYTICS_EVENT:
                return "LOC";
        }
        return null;
    }
}
