// Stands in for the MATLAB Runtime's Poolable: a component called remotely, over Java RMI.
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

public interface Poolable extends Remote
{
}
