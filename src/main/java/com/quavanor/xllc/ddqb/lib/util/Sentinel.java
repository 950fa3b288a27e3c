/*
 * Declares an empty package-private class with no members.
 */
package com.quavanor.xllc.ddqb.lib.util;

class Sentinel
{
	//blank
}
