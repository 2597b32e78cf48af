/*
 * Holds the columns of one zuowen row as private fields. It has a constructor and getters only, so
 * no field changes after construction. Tools fills only id, title, content and zhushi from the
 * database and passes empty strings for the rest.
 */
package com.gallevia.chengyucidian;

public class WenyanwenData {
    private int id;
    private String title;
    private String author;
    private String content;
    private String yiwen;
    private String zhushi;
    private String beijing;
    private String zuozhe;
    private String jianshang;

    /**
     * Parameter order differs from field order: jianshang comes before beijing and zuozhe, so
     * positional callers must follow this order.
     */
    public WenyanwenData(int id, String title, String author, String content, String yiwen, String zhushi, String jianshang, String beijing, String zuozhe) {
        this.id = id;
        this.title = title;
        this.author = author;
        this.content = content;
        this.yiwen = yiwen;
        this.zhushi = zhushi;
        this.jianshang=jianshang;
        this.beijing = beijing;
        this.zuozhe = zuozhe;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getYiwen() {
        return yiwen;
    }

    public String getZhushi() {
        return zhushi;
    }

    public String getJianshang() {
        return jianshang;
    }

    public String getBeijing() {
        return beijing;
    }

    public String getZuozhe() {
        return zuozhe;
    }
}
