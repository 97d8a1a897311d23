/*
 * Declares a class with no state and no behaviour of its own.
 */
package com.teldevio.bike.languagechange;

public class LanguageContextWrapper {
}
