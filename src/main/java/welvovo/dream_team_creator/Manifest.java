/*
 * Holds the app package's message permission name as a constant.
 */
package welvovo.dream_team_creator;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "welvovo.dream_team_creator.permission.C2D_MESSAGE";
    }
}
