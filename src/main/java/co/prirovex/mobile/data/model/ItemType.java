/*
 * Holds two boxed Integer constants, with Post set to 1 and Header set to 2.
 */
package co.prirovex.mobile.data.model;

public class ItemType {
    public static final Integer Post = 1;
    public static final Integer Header = 2;
}
