/*
 * Immutable lexer token holding its start offset, text and type, with Lombok generating equality,
 * hashing and toString. Three shorter constructors delegate to the five-argument one, passing null
 * for whichever of location and span they omit.
 */
package app.lexer;

import location.TokenLocation;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import span.TokenSpan;

/**
 * Equality compares startPosition, value and type, so two tokens with the same text, offset and
 * type are equal.
 */
@EqualsAndHashCode
@ToString
public final class Token {
    public final int startPosition;
    public final String value;
    public final TokenType type;

    public Token(int startPosition, String value, TokenType type, TokenLocation location, TokenSpan span) {
        this.startPosition = startPosition;
        this.value = value;
        this.type = type;
    }

    public Token(int startPosition, String value, TokenType type) {
        this(startPosition, value, type, null, null);
    }

    public Token(int startPosition, String value, TokenType type, TokenLocation location) {
        this(startPosition, value, type, location, null);
    }

    public Token(int startPosition, String value, TokenType type, TokenSpan span) {
        this(startPosition, value, type, null, span);
    }
}
