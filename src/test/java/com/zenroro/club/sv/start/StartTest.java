package com.zenroro.club.sv.start;

import static org.junit.Assert.assertTrue;

import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.login.activity.LoginActivity;
import com.zenroro.club.sv.start.activity.StartActivity;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void loggedOutStartOpensLogin() {
        StartActivity start = start(StartActivity.class);
        LoginActivity login = follow(LoginActivity.class, 5000);
        System.out.println("LOGIN TEXTS " + texts(login.getWindow().getDecorView()));
        assertTrue(start.isFinishing());
    }


}
