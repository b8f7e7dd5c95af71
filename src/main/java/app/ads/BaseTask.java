/*
 * Empty abstract base type with no members or behavior.
 */
package app.ads;

public abstract class BaseTask {
}
