/*
 * Holds one task row with plain accessors and no checks. Its fields are six strings for id, title,
 * price, the two counts and end_time, plus an int pin flag.
 */
package com.pririren.singemall.ui.mine.mytask;

/** A task in the task list; is_top 1 pins it. */
public class MyTaskModel {
    private String id;
    private String title;
    private String price;
    private String number;
    /**
     * number and surplus_number are separate strings as received; nothing here keeps
     * surplus_number at or below number.
     */
    private String surplus_number;
    private String end_time;
    /**
     * is_top reads 0 until set, which leaves the task unpinned.
     */
    private int is_top;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getSurplus_number() { return surplus_number; }
    public void setSurplus_number(String surplus_number) { this.surplus_number = surplus_number; }
    public String getEnd_time() { return end_time; }
    public void setEnd_time(String end_time) { this.end_time = end_time; }
    public int getIs_top() { return is_top; }
    public void setIs_top(int is_top) { this.is_top = is_top; }
}
