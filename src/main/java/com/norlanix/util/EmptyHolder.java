/*
 * Final class with no members; it can be created but not subclassed.
 */
package com.norlanix.util;

public final class EmptyHolder {
}
