/*
 * Maps each listed attack animation to its numeric animation id. find scans values() in
 * declaration order and returns the first constant whose id matches, or null when none matches.
 */
package app.squire.pellaza.tracker;

// The player's attack animations
public enum AnimationIds {
    UNARMED_PUNCH(422),
    UNARMED_KICK(423),
    SWORD_STAB(386),
    SWORD_SLASH(390),
    WHIP_LASH(1658),
    BOW_SHOOT(426),
    GODSWORD_SLASH(7045),
    SCYTHE_SWING(8056);

    private final int animationId;

    AnimationIds(int animationId) {
        this.animationId = animationId;
    }

    public static AnimationIds find(int animationId) {
        for (AnimationIds animation : values()) {
            if (animation.animationId == animationId) {
                return animation;
            }
        }
        return null;
    }
}
