/*
 * One no-argument method returns an untyped Object, so callers must cast the result.
 */
package f5;

public interface DomainMapper {
    Object mapToDomainModel();
}
