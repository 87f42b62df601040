/*
 * Declares an empty class with no fields or methods.
 */
package com.lanletix.ttk.entity;

public class Quotes {
}
