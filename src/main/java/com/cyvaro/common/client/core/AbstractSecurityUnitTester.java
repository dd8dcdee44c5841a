/*
 * JUnit TestCase base whose setUp does nothing before each test.
 */
package com.cyvaro.common.client.core;

import junit.framework.TestCase;

public abstract class AbstractSecurityUnitTester extends TestCase {

    protected void setUp() throws Exception {
    }    
    
}
