/*
 * An abstract named action whose call returns a string and may throw.
 */
package debug;

public abstract class DebugFunction {
    private final String name;

    public DebugFunction(String name) {
        this.name = name;
    }

    public abstract String call() throws Exception;
}
