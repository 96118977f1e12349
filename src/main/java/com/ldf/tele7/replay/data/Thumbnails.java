/*
 * Holds three strings keyed s, m and xl, built either from JSON by parse or from a Parcel, and
 * carried inside Replay both ways. parse copies the three keys into a new instance, leaving null
 * for any that are absent. A null JSON object makes its first opt call throw, and Replay.parse
 * catches that. Parcelling writes the strings as s, m, xl, and the Parcel constructor reads them
 * back in that same order.
 */
package com.ldf.tele7.replay.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

public class Thumbnails implements Serializable, Parcelable {
    /**
     * Fixed, so serialized instances stay readable as long as the fields remain compatible.
     */
    private static final long serialVersionUID = 42;

    private String s;
    private String m;
    private String xl;

    public Thumbnails(String s, String m, String xl) {
        this.s = s;
        this.m = m;
        this.xl = xl;
    }

    public static Thumbnails parse(JSONObject in) {

        Thumbnails thumbnails = new Thumbnails();
        thumbnails.setS((String) in.opt("s"));
        thumbnails.setXl((String) in.opt("xl"));
        thumbnails.setM((String) in.opt("m"));

        return thumbnails;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getXl() {
        return xl;
    }

    public void setXl(String xl) {
        this.xl = xl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.s);
        dest.writeString(this.m);
        dest.writeString(this.xl);
    }

    public Thumbnails() {}

    public Thumbnails(Parcel in) {
        this.s = in.readString();
        this.m = in.readString();
        this.xl = in.readString();
    }

    /**
     * Found by Replay's Parcel constructor through readParcelable when it rebuilds the nested
     * thumbnails.
     */
    public static final Parcelable.Creator<Thumbnails> CREATOR = new Parcelable
                    .Creator<Thumbnails>() {
        public Thumbnails createFromParcel(Parcel source) {
            return new Thumbnails(source);
        }

        public Thumbnails[] newArray(int size) {
            return new Thumbnails[size];
        }

        };

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    public int describeContents() {
        return 0;
    }
}
