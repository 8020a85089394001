/*
 * Plain mutable holder of four public String fields, all null until assigned.
 */
package co.prirovex.mobile.data.model;

public class ChannelDataModel {
    public String url;
    public String image;
    public String name;
    public String userCount;
}
