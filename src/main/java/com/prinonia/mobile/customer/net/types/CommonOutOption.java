/*
 * Empty serializable type with no fields or methods, so it carries no data of its own.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;

public class CommonOutOption implements Serializable{
}
