/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.melriza.lib_loantrial.classPage;

public class CommerRateDetail {
}
