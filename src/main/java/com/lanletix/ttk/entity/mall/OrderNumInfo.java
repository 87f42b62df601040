/*
 * Declares an empty mall type with no fields, so its instances carry no data.
 */
package com.lanletix.ttk.entity.mall;

public class OrderNumInfo {
}
