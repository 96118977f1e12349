package app.detail.mapper;

import Mc.T_2;

import android.view.View;

import androidx.recyclerview.widget.z_2;

import app.menu.Newsletters;

import catalog.OrderedEntry;

import dates.DateUtils2;

import gender.GenderOption;

import com.ldf.tele7.domain.model.appconfig.Menu;

import detail.DetailProgramBroadcast;
import detail.DetailProgramCasting;
import detail.DetailProgramText;

import listing.OrderedItem;

import sorting.RankedValue;

import java.lang.reflect.Method;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.WeakHashMap;

import ui.ContentUiState;

/**
 * One comparator for many element types. `sortType` selects the cast, so sorting a list with the
 * wrong type throws ClassCastException.
 */
public final class SortComparator implements Comparator {
    public final int sortType;

    public SortComparator(int sortType) {
        this.sortType = sortType;
    }

    @Override
    public final int compare(Object left, Object right) {
        int result;
        switch (this.sortType) {
            case 0:
                return bd.k_2.T(((DetailProgramCasting) left).order, ((DetailProgramCasting) right).order);
            case 1:
                return bd.k_2.T(((DetailProgramText) left).order, ((DetailProgramText) right).order);
            case 2:
                return bd.k_2.T(((DetailProgramText) left).order, ((DetailProgramText) right).order);
            case 3:
                OrderedEntry firstEntry = (OrderedEntry) left;
                OrderedEntry secondEntry = (OrderedEntry) right;
                return firstEntry.position - secondEntry.position;
            case 4:
                return bd.k_2.T(((OrderedItem) left).order, ((OrderedItem) right).order);
            case 5:
                View firstView = (View) left;
                View secondView = (View) right;
                // Ascending by top edge, so views higher in the parent come first.
                return firstView.getTop() - secondView.getTop();
            case 6:
                View leftView = (View) left;
                View rightView = (View) right;
                WeakHashMap weakHashMap = Z1.W_2.a;
                float leftValue = Z1.N_2.f(leftView);
                float rightValue = Z1.N_2.f(rightView);
                // Descending: the view with the larger value sorts first, and equal values compare
                // as 0.
                if (leftValue > rightValue) {
                    return -1;
                }
                if (leftValue < rightValue) {
                    return 1;
                }
                return 0;
            case 7:
                return bd.k_2.T(((Menu) left).priority, ((Menu) right).priority);
            case 8:
                return bd.k_2.T(((GenderOption) left).order, ((GenderOption) right).order);
            case 9:
                return bd.k_2.T(((Method) left).getName(), ((Method) right).getName());
            case 10:
                return bd.k_2.T(((T_2) (Jc.o_2) left).getName(), ((T_2) (Jc.o_2) right).getName());
            case 11:
                Integer comparison = Sc.o_2.b((Sc.n_2) left, (Sc.n_2) right);
                // A null result from b counts as equal.
                if (comparison != null) {
                    return comparison.intValue();
                }
                return 0;
            case 12:
                return bd.k_2.T(((Newsletters) left).priority, ((Newsletters) right).priority);
            case 13:
                return bd.k_2.T(((Newsletters) left).priority, ((Newsletters) right).priority);
            case 14:
                return ((Comparable) left).compareTo((Comparable) right);
            case 15:
                return bd.k_2.T(((DetailProgramBroadcast) left).airingDate, ((DetailProgramBroadcast) right).airingDate);
            case 16:
                androidx.recyclerview.widget.p_2 leftEntry = (androidx.recyclerview.widget.p_2) left;
                androidx.recyclerview.widget.p_2 rightEntry = (androidx.recyclerview.widget.p_2) right;
                return leftEntry.a - rightEntry.a;
            case 17:
                z_2 leftItem = (z_2) left;
                z_2 rightItem = (z_2) right;
                // Items with d null go after items with d set. Among the rest, items with a true
                // come first, then b descending, then c ascending.
                if ((leftItem.d == null) != (rightItem.d == null)) {
                    result = leftItem.d == null ? 1 : -1;
                } else {
                    boolean leftFlag = leftItem.a;
                    if (leftFlag == rightItem.a) {
                        // Right minus left gives descending order, e.g. b=5 sorts before b=3.
                        int difference = rightItem.b - leftItem.b;
                        if (difference != 0) {
                            return difference;
                        }
                        return leftItem.c - rightItem.c;
                    } else if (leftFlag) {
                        result = -1;
                    } else {
                        result = 1;
                    }
                }
                return result;
            case 18:
                return ((Comparable) left).compareTo((Comparable) right);
            case 19:
                // Compares the sort keys, not the datetimes, so two values with the same key rank
                // as equal.
                return bd.k_2.T(DateUtils2.toSortKey((LocalDateTime) left), DateUtils2.toSortKey((LocalDateTime) right));
            case 20:
                return bd.k_2.T(((RankedValue) left).rank, ((RankedValue) right).rank);
            default:
                // Every unlisted `sortType`, including negative ones, is treated as ContentUiState
                // and ordered by position.
                return bd.k_2.T(((ContentUiState) left).position, ((ContentUiState) right).position);
        }
    }
}
