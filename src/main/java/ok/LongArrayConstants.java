package ok;

// Four separate empty long arrays; each initializer creates its own instance.
final public class LongArrayConstants {
    
    final public static long[]
            emptyLongsA = {},
            
            
            emptyLongsB = {},
            
            emptyLongsC = {},
            
            emptyLongsD = {};

}
