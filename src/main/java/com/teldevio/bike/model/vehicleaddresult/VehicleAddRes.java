/*
 * Result subclass with no fields of its own.
 */
package com.teldevio.bike.model.vehicleaddresult;

import com.teldevio.bike.model.Result;

public class VehicleAddRes extends Result {
}
