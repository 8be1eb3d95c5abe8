/*
 * An empty class whose only constructor is private, so no outside code can create one.
 */
package app.garrodor

class DefaultConstructorHolder private constructor()
