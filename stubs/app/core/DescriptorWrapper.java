package app.core;

import kotlinx.serialization.descriptors.SerialDescriptor;

// Stand-in for kotlinx.serialization's SerialDescriptorForNullable: a descriptor wrapping the
// original one of a nullable type.
public abstract class DescriptorWrapper implements SerialDescriptor {
    public final SerialDescriptor original;

    protected DescriptorWrapper(SerialDescriptor original) {
        this.original = original;
    }
}
