/*
 * Declares an empty class with no fields or methods.
 */
package com.brarorio.push;

public class PushManager {
}
