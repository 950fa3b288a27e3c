/*
 * Declares an empty package-private class with only a no-argument constructor.
 */
package com.quavanor.xllc.sdk.util;

class EmptyMarker {

	EmptyMarker() {
	}
}
