/*
 * A no-argument callback that does nothing, for any () -> Unit parameter.
 */
package app.welretix

internal object EmptyCallback : Function0<Unit> {
  public override fun invoke() {
  }
}
