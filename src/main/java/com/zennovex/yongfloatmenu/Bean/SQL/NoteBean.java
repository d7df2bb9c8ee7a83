package com.zennovex.yongfloatmenu.Bean.SQL;

/**
 * One collected note: type is a Note-group ActionEnum name, value the text (or the image's path),
 * imgPath the image shown with it ("" for none).
 */
public class NoteBean {
    private Long id;
    private String noteID;
    private String type;
    private String value;
    private String imgPath;
    private String time;

    public NoteBean(Long id, String noteID, String type, String value, String imgPath, String time) {
        this.id = id;
        this.noteID = noteID;
        this.type = type;
        this.value = value;
        this.imgPath = imgPath;
        this.time = time;
    }

    public String getNoteID() {
        return noteID;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getTime() {
        return time;
    }
}
