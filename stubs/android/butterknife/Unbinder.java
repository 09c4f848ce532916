// Stand-in for butterknife.Unbinder (ButterKnife runtime): undoes a binding.
package butterknife;

public interface Unbinder {
    void unbind();
}
