INSERT INTO USERS VALUES (1, 'CN=Bob Smith,O=Acme'), (2, 'CN=Bob Smith,O=Other'), (3, 'CN=Ann Lee,O=Acme');
INSERT INTO USERREG VALUES (1, 'CN=Bob Smith,O=Acme'), (2, 'Bob Smith'), (3, 'ann');
INSERT INTO INVENTORY VALUES (10, 1, 5), (11, 1, 5), (11, 2, 5), (10, 1, 6);
