/*
 * Holds only two states, NOT_ATTACKING and DELAYED, with no data or methods.
 */
package app.squire.pellaza.tracker;

public enum AttackState {
    NOT_ATTACKING,
    DELAYED
}
