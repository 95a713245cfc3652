/*
 * A final class in this package that declares no members.
 */
package com.norlanix.mimigoModule.act;

public final class ReservedIds {
}
