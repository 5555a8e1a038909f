/*
 * Plain constants with no data, which StyleTable uses to fill its style slots.
 */
package app.squire.pellaza.tracker;

// The game's attack styles
public enum CombatStyle {
    ACCURATE,
    AGGRESSIVE,
    DEFENSIVE,
    CONTROLLED,
    RANGING,
    LONGRANGE,
    CASTING,
    DEFENSIVE_CASTING
}
