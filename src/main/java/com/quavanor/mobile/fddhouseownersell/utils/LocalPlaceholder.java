/*
 * Empty package-private class with no fields or methods.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

class LocalPlaceholder {

}
