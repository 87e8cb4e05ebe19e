package app.config;

/**
 * The options the SDK was initialised with. The stat handlers only pass it along.
 */
public class InitConfig {
}
