/*
 * A public final class with no fields or methods.
 */
package nz.org.cynorio.android.gnfastcharge;

public final class EmptyHolder {}
