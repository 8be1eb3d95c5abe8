/*
 * An empty marker class with no members or behaviour of its own.
 */
package app.merchant

class ConstructorMarker
