// Stand-in for the host kernel: base of classes that only register rules in their constructor.
package so.kernel.core;

public class MetaRule {
}
