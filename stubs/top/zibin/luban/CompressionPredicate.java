// Stand-in for Luban (top.zibin.luban), which no registry here serves: decides which images are compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    /** True to compress the image at path; false to copy it as it is. */
    boolean apply(String path);
}
