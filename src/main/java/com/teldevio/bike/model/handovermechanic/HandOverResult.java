/*
 * A separate response type with exactly Result's fields and nothing more.
 */
package com.teldevio.bike.model.handovermechanic;

import com.teldevio.bike.model.Result;

public class HandOverResult extends Result {
}
