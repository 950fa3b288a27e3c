/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.quavanor.xllc.common;

class Marker2 {
}
