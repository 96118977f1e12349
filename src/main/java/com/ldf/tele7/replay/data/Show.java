/*
 * Holds one show's basic data read from a JSON object: parse creates an empty Show and copies five
 * keys into it through the setters. A missing key leaves its field null, while a value of a
 * different type than the cast expects throws ClassCastException. Unlike Replay's String show_id,
 * the id here is an Integer.
 */
package com.ldf.tele7.replay.data;

import org.json.JSONObject;

public class Show {

    private String encoding_name;
    private Integer id;
    private Integer is_docudrama;
    private String name;
    private Integer nb_programs;

    public static Show parse(JSONObject in) {

        Show show = new Show();
        show.setEncoding_name((String) in.opt("encoding_name"));
        show.setNb_programs((Integer) in.opt("nb_programs"));
        show.setName((String) in.opt("name"));
        show.setId((Integer) in.opt("id"));
        // is_docudrama is kept as the raw Integer, not turned into a boolean.
        show.setIs_docudrama((Integer) in.opt("is_docudrama"));

        return show;
    }

    public String getEncoding_name() {
        return encoding_name;
    }

    public void setEncoding_name(String encoding_name) {
        this.encoding_name = encoding_name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIs_docudrama() {
        return is_docudrama;
    }

    public void setIs_docudrama(Integer is_docudrama) {
        this.is_docudrama = is_docudrama;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getNb_programs() {
        return nb_programs;
    }

    public void setNb_programs(Integer nb_programs) {
        this.nb_programs = nb_programs;
    }
}
