/*
 * Marker interface with no methods; presenters bind to implementations of it.
 */
package app.base.view;

public interface MvpView {
}
