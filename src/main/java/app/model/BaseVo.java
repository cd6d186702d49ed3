/*
 * Common base type that every parsed response value class extends.
 */
package app.model;

public abstract class BaseVo {
}
