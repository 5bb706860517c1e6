// Stand-in for AndEngine's IParticleInitializer: what a particle would be given when it spawns.
package org.anddev.andengine.entity.particle.initializer;

public interface IParticleInitializer {
}
