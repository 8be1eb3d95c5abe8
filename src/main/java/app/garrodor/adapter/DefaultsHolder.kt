/*
 * An empty class with no members or behavior.
 */
package app.garrodor.adapter

class DefaultsHolder
