package com.component;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

class ComponentManagerTest {

    @Test
    void testGetDescription() {
        Assertions.assertEquals(new ComponentManager().getDescription("20200101", "F0151", 2), "Vascular dementia with behavioral disturbance");
    }
}
