/*
 * Empty subclass of Result: a response type with only Result's fields.
 */
package com.teldevio.bike.model.orderbooking;

import com.teldevio.bike.model.Result;

public class Order extends Result {
}
