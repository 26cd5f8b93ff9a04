/*
 * A package-private class with no fields or methods.
 */
package nz.org.cynorio.android.gnfastcharge;

class EmptyStub {}
