// Stand-in for Firebase's factory of a component, given the container that asks for it.
package a1;

public interface e_2 {
    Object d(I0.k_2 container);
}
