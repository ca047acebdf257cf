package loader;

/**
 * Empty class: it declares no fields or methods.
 */
public class PageLoader {
}
