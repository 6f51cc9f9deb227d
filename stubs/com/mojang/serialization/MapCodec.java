// Stand-in for Mojang's MapCodec.
package com.mojang.serialization;

public abstract class MapCodec<A> {
}
